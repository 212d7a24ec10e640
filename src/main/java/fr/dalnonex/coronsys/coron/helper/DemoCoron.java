package fr.dalnonex.coronsys.coron.helper;

/**
 * Checks the chosen algorithm before the run.
 */
public class DemoCoron {

	/**
	 * Ends the program with a message when the algorithm is unknown or its class can't be loaded.
	 * @param alg number of the algorithm
	 */
	public static void checkAlg(int alg) {
		switch (alg) {
		case C.ALG_ZART2:
			fr.dalnonex.coronsys.coron.Main.checkIfClassAvailable("Zart2");
			break;
		case C.ALG_ECLATZ:
			fr.dalnonex.coronsys.coron.Main.checkIfClassAvailable("EclatZ");
			break;
		case C.ALG_CLOSE_BY_ONE:
			fr.dalnonex.coronsys.coron.Main.checkIfClassAvailable("CloseByOne");
			break;
		default:
			System.err.println("Error: unknown algorithm (" + alg + ").");
			System.exit(-1);
		}
	} // checkAlg()

}
