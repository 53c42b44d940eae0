/*
 * Starts one embedded Tomcat for the class, serving src/test/webapp at the root context, and
 * checks tag output by fetching JSP pages over HTTP and comparing trimmed bodies. The format
 * helper sends pattern, value and truncate flag to index.jsp as query parameters.
 */
package com.cj.format;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.Scanner;
import org.apache.catalina.startup.Tomcat;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class FormatStringTagTest {

  private static Tomcat tomcat;

  @BeforeClass
  public static void start() throws Exception {
    tomcat = new Tomcat();
    tomcat.setBaseDir(Files.createTempDirectory("tomcat").toString());
    // Port 0 lets the OS pick a free port, which get reads back from the connector.
    tomcat.setPort(0);
    tomcat.getConnector();
    tomcat.addWebapp("", new File("src/test/webapp").getAbsolutePath());
    tomcat.start();
  }

  @AfterClass
  public static void stop() throws Exception {
    tomcat.stop();
    tomcat.destroy();
  }

  private static String get(String page) throws Exception {
    URL url = new URL("http://localhost:" + tomcat.getConnector().getLocalPort() + "/" + page);
    // The \A delimiter makes next return the whole body, and an empty body yields no token, so the
    // method returns an empty string.
    try (Scanner in = new Scanner(url.openStream(), "UTF-8").useDelimiter("\\A")) {
      return in.hasNext() ? in.next().trim() : "";
    }
  }

  private static String format(String pattern, String value, boolean truncate) throws Exception {
    return get("index.jsp?t=" + truncate + "&p=" + URLEncoder.encode(pattern, "UTF-8")
        + "&v=" + URLEncoder.encode(value, "UTF-8"));
  }

  @Test
  public void formatsToThePage() throws Exception {
    assertEquals("(555) 123-4567", format("(###) ###-####", "5551234567", false));
    assertEquals("1-21-2", get("reuse.jsp"));
  }

  @Test
  public void storesInNamedVariable() throws Exception {
    assertEquals("[555-1234]", get("id.jsp"));
  }

  @Test
  public void truncateDropsSurplusValue() throws Exception {
    assertEquals("123-456", format("###-###", "12345678", true));
    assertEquals("123-45678", format("###-###", "12345678", false));
  }

  @Test
  public void patternRules() throws Exception {
    // "$#" emits a literal #, then "#" takes 1, "$$" emits $, "#" takes 2, "$*" emits *, and "#"
    // takes 3.
    assertEquals("#1$2*3", format("$##$$#$*#", "123", false));
    // A "*" takes every remaining value character, here "bcd".
    assertEquals("a-bcd", format("#-*", "abcd", false));
    assertEquals("a-bcd)", format("#-*)", "abcd", false));
    // Output stops once the value runs out, so the unused pattern tail is dropped.
    assertEquals("(555) 12", format("(###) ###-####", "55512", false));
    assertEquals("", format("(###)", "", false));
  }
}
