package fr.dalnonex.coronsys;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Runs a main class in a child JVM, since the program ends with System.exit.
 */
public class ChildJvm {

	public final int exitCode;
	public final String out;
	public final String err;

	private ChildJvm(int exitCode, String out, String err) {
		this.exitCode = exitCode;
		this.out = out;
		this.err = err;
	}

	/**
	 * @param dir working directory
	 * @param jvmOptions options of the JVM, e.g. system properties
	 * @param mainClass the class to run
	 * @param args its arguments
	 */
	public static ChildJvm run(File dir, List<String> jvmOptions, String mainClass, String... args) throws Exception {
		List<String> command = new ArrayList<String>();
		command.add(System.getProperty("java.home") + "/bin/java");
		command.addAll(jvmOptions);
		command.addAll(Arrays.asList("-cp", System.getProperty("java.class.path"), mainClass));
		command.addAll(Arrays.asList(args));
		File out = File.createTempFile("out", ".txt");
		File err = File.createTempFile("err", ".txt");
		Process p = new ProcessBuilder(command).directory(dir).redirectOutput(out).redirectError(err).start();
		if (!p.waitFor(60, TimeUnit.SECONDS)) {
			p.destroyForcibly();
			throw new AssertionError("child JVM did not end: " + command);
		}
		return new ChildJvm(p.exitValue(), Files.readString(out.toPath(), StandardCharsets.UTF_8),
				Files.readString(err.toPath(), StandardCharsets.UTF_8));
	} // run()

	/** absolute path of a file of the project, e.g. "sample/example.rcf" */
	public static String path(String file) {
		return new File(file).getAbsolutePath();
	} // path()

}
