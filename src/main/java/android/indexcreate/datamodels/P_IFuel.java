/*
 * Wraps an array of M_IFuel records; the array starts null, so check for null before reading its
 * length.
 */
package android.indexcreate.datamodels;

public class P_IFuel {
	
	public M_IFuel ifuel[] = null;
	
	
}
