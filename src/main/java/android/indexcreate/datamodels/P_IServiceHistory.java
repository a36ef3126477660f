/*
 * Wraps an array of M_IServiceHistory records; the array starts null, so check for null before
 * reading its length.
 */
package android.indexcreate.datamodels;

public class P_IServiceHistory {
	public M_IServiceHistory hisIService[] = null;
}
