package fr.dalnonex.coronsys.leco.helper;

/**
 * Checks the chosen order method before the run.
 */
public class DemoLeco {

	/**
	 * Ends the program with a message when the order method is unknown.
	 * @param method number of the order method
	 */
	public static void checkMethod(int method) {
		if (method != LecoGlobal.ORDER_COVER) {
			System.err.println("Error: unknown order method (" + method + ").");
			System.exit(-1);
		}
	} // checkMethod()

}
