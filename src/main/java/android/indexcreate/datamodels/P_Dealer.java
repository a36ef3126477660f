/*
 * Wraps an array of M_Dealer records; the array starts null, so check for null before reading its
 * length.
 */
package android.indexcreate.datamodels;

public class P_Dealer {
	public M_Dealer dealer[] = null;
	
	
}
