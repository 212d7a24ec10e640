package fr.dalnonex.coronsys.coron.helper;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Opens files for writing.
 */
public class FileHandler {

	/**
	 * Makes the directory when it is missing and opens the file for writing.
	 * @param dir directory of the file
	 * @param file the file to write
	 * @return a writer on the file, or null after a warning
	 */
	public static BufferedWriter prepareDirFile(File dir, File file) {
		try {
			if (!dir.isDirectory() && !dir.mkdirs()) {
				throw new IOException("cannot make " + dir);
			}
			return new BufferedWriter(new FileWriter(file));
		} catch (IOException e) {
			Error.warning(306, dir, file); // cannot write the file
			return null;
		}
	} // prepareDirFile()

}
