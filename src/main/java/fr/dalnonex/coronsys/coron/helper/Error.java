package fr.dalnonex.coronsys.coron.helper;

import java.io.File;

/**
 * Prints the message that belongs to an error code: die() then ends the program, warning() returns.
 */
public class Error {

	/**
	 * Prints the message of the code on stderr and exits with status -1.
	 * @param code error code
	 */
	public static void die(int code) {
		switch (code) {
		case 152: // incorrect min_supp
			System.err.println("Error: incorrect min_supp: it should be an integer or a double value followed by '%'");
			System.err.println("       example: 2 or 20% or 1.75%");
			break;
		case 301:
			System.err.println("Error: cannot read the database file: " + Database.getDatabaseFileStr());
			break;
		case 302:
			System.err.println("Error: unknown extension of the database file: " + Database.getDatabaseFileStr());
			System.err.println("       known extensions: .rcf, .bool");
			break;
		case 2003: // algorithm not supported for this task
			System.err.println("Error: this algorithm is not supported for this task!");
			break;
		default:
			System.err.println("Error: unknown error (" + code + ")");
			break;
		}
		System.exit(-1);
	} // die()

	/**
	 * Prints the message of the code on stderr and returns.
	 * @param code error code
	 * @param dir directory of the file
	 * @param file the file concerned
	 */
	public static void warning(int code, File dir, File file) {
		switch (code) {
		case 306: // cannot write the file
			System.err.println("Warning: cannot write the file " + file + " (directory: " + dir + ")");
			break;
		default:
			System.err.println("Warning: unknown warning (" + code + ") about the file " + file);
			break;
		}
	} // warning()

}
