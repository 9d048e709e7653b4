package oracle.repos.tools.cws;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Test helper: starts the project's programs as the README does
 * (java -cp target/cws.jar:target/lib/* -Djava.library.path=target/native ...)
 * with HOME and TMP at folders of the test's own.
 */
public class Programs
{
	/**
	 * Each path can be overridden by a system property of the test JVM.
	 */
	public static final String JAR = System.getProperty("cws.jar", "target/cws.jar");
	public static final String LIB = System.getProperty("cws.lib", "target/lib");
	public static final String NATIVE = System.getProperty("cws.native", "target/native");

	/** the HOME (and so the user settings folder) that the build gives this test JVM */
	public static File userHome()
	{
		// HOME must be set, or new File(null) throws NullPointerException.
		File home = new File(System.getenv("HOME"));
		home.mkdirs();
		return home;
	}

	/** a new empty folder */
	public static File tempDir(String prefix) throws IOException
	{
		return Files.createTempDirectory(prefix).toFile();
	}

	public static void write(File f, String text) throws IOException
	{
		// f needs a parent folder in its path.
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	public static String read(File f) throws IOException
	{
		// A missing file reads as the empty string.
		return f.exists() ? new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8) : "";
	}

	public static int freePort() throws IOException
	{
		// Port 0 lets the system pick a free port. The socket closes before returning, so the port
		// is free but not held.
		try (ServerSocket s = new ServerSocket(0))
		{
			return s.getLocalPort();
		}
	}

	/** starts java with the given JVM options, main class and arguments; HOME is home */
	public static Process start(File home, List<String> jvmOptions, String mainClass, String... args) throws IOException
	{
		List<String> cmd = new ArrayList<>();
		cmd.add(System.getProperty("java.home") + "/bin/java");
		cmd.add("-cp");
		cmd.add(JAR + File.pathSeparator + LIB + "/*");
		cmd.add("-Djava.library.path=" + NATIVE);
		cmd.addAll(jvmOptions);
		cmd.add(mainClass);
		cmd.addAll(Arrays.asList(args));
		// stderr is merged into stdout, so the output holds both streams in the order printed.
		ProcessBuilder pb = new ProcessBuilder(cmd).redirectErrorStream(true);
		Map<String, String> env = pb.environment();
		env.put("HOME", home.getAbsolutePath());
		// TMP points under HOME, but this method does not create that folder.
		env.put("TMP", new File(home, "tmp").getAbsolutePath());
		// The child never inherits the caller's ORACLE_HOME.
		env.remove("ORACLE_HOME");
		return pb.start();
	}

	public static Process start(File home, String mainClass, String... args) throws IOException
	{
		return start(home, new ArrayList<String>(), mainClass, args);
	}

	/** waits for the process to end and returns all it printed */
	public static String output(Process p, int seconds) throws Exception
	{
		// On timeout the process is killed, and only what can be read without blocking goes into
		// the error.
		if (!p.waitFor(seconds, TimeUnit.SECONDS))
		{
			p.destroyForcibly();
			throw new AssertionError("still running after " + seconds + "s: "
				+ new String(p.getInputStream().readNBytes(p.getInputStream().available())));
		}
		return new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
	}

	/** runs a program to its end and returns what it printed */
	public static String run(File home, String mainClass, String... args) throws Exception
	{
		return output(start(home, mainClass, args), 60);
	}
}
