package oracle.repos.tools.cws;

import java.io.File;
import java.net.InetAddress;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

/**
 * Test helper: repositories of the services stand-in, each an H2 file in a
 * folder of the test's own, opened as "repos/repos@local" by the programs that
 * get urlOption(db).
 */
public class Repositories
{
	public static final String UUID = "0f1e2d3c-4b5a-6978-8796-a5b4c3d2e1f0";
	public static final String CONNECT = "repos/repos@local";

	/** a new repository: the stand-in's schema and its instance row with this notifier (may be null) */
	public static File create(String notifier) throws Exception
	{
		// H2 adds its own suffix to this path when it creates the file.
		File db = new File(Programs.tempDir("repos"), "local");
		exec(db, "RUNSCRIPT FROM 'classpath:/oracle/repos/services/schema.sql'");
		// The notifier is pasted into the SQL as is, so it must not contain a quote. Null stores
		// SQL NULL.
		exec(db, "insert into repos_instance(repos_uuid, broadcast_notifier) values ('" + UUID + "', "
			+ (notifier == null ? "null" : "'" + notifier + "'") + ")");
		return db;
	}

	public static String url(File db)
	{
		return "jdbc:h2:file:" + db.getAbsolutePath();
	}

	/** the option that points the alias "local" at the repository */
	public static String urlOption(File db)
	{
		return "-Doracle.repos.services.url.local=" + url(db);
	}

	/** makes the alias "local" of this JVM open the repository */
	public static void useInThisJvm(File db)
	{
		System.setProperty("oracle.repos.services.url.local", url(db));
	}

	public static void exec(File db, String... sql) throws Exception
	{
		// AUTO_SERVER=TRUE lets this JVM and the started programs open the same H2 file at the
		// same time.
		try (Connection c = DriverManager.getConnection(url(db) + ";AUTO_SERVER=TRUE", "repos", "repos");
		     Statement st = c.createStatement())
		{
			for (String s : sql)
				st.execute(s);
		}
	}

	/** a notifier naming this machine and the port */
	public static String notifier(int port) throws Exception
	{
		// Uses this machine's own address, so the server's workstation check passes.
		return "(ADDRESS=(PROTOCOL=TCP)(HOST=" + InetAddress.getLocalHost().getHostAddress() + ")(PORT=" + port + "))";
	}
}
