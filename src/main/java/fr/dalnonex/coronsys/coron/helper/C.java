package fr.dalnonex.coronsys.coron.helper;

/**
 * Constants of the core. The tools' own constant classes extend this one.
 */
public class C
{
	// ---------------------
	// ALGORITHMS
	// ---------------------
	public static final int ALG_ZART2 =                               467;
	public static final int ALG_ECLATZ =                              470;
	// closed itemsets with their extents, for the concept lattice
	public static final int ALG_CLOSE_BY_ONE =                        608;

	// X stands for 'extra'
	// ---------------------
	// print nothing on stdout but the result
	public static final int X_NULL =                                  2;
	// -stat: stop after printing the statistics
	public static final int X_STAT =                                  255;

} // C
