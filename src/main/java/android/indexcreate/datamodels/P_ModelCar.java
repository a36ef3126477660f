/*
 * Wraps an array of M_ModelCar records; the array starts null, so check for null before reading
 * its length.
 */
package android.indexcreate.datamodels;

public class P_ModelCar {
	public M_ModelCar modelCar[] = null ;
	
	
}
