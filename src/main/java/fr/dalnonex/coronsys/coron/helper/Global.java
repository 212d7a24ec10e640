package fr.dalnonex.coronsys.coron.helper;

import java.util.BitSet;

/**
 * Settings shared by the whole program: what to print (verbosity), the extra switches and the
 * chosen algorithm. The command-line parsers fill them in.
 */
public class Global {

	/** verbosity bits, e.g. C.V_MEMORY and C.V_RUNTIME */
	private static BitSet verbosity = new BitSet();
	/** extra switches, e.g. C.X_NULL and C.X_STAT */
	private static BitSet extra = new BitSet();
	/** number of the chosen algorithm */
	private static int algorithm;

	public static BitSet getVerbosity() {
		return verbosity;
	} // getVerbosity()

	public static void setVerbosity(BitSet verbosity) {
		Global.verbosity = verbosity;
	} // setVerbosity()

	public static BitSet getExtra() {
		return extra;
	} // getExtra()

	public static void setExtra(BitSet extra) {
		Global.extra = extra;
	} // setExtra()

	public static int getAlgorithm() {
		return algorithm;
	} // getAlgorithm()

	public static void setAlgorithm(int algorithm) {
		Global.algorithm = algorithm;
	} // setAlgorithm()

}
