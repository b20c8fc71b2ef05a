/*
 * Before any test runs, one server starts on a free port and the whole root page is read into a
 * shared string. Each test then checks fragments of that string, and the server is stopped and
 * destroyed after the last test.
 */
package com.cj.encode;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.MatcherAssert.assertThat;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import org.apache.catalina.startup.Tomcat;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Fetches the example page, compiled by Jasper,
 * and checks what each use of the tag wrote.
 */
public class NumericEncodeTagTest
{
    private static Tomcat tomcat;
    private static String page;

    @BeforeClass
    public static void fetchPage() throws Exception
    {
        tomcat = Example.start(0);
        // Port 0 lets the system choose the port, so the bound port is read back from the
        // connector.
        URL url = new URL("http://localhost:" + tomcat.getConnector().getLocalPort() + "/");
        try (InputStream in = url.openStream()) {
            // The pattern \A matches only at the start of input, so next returns the whole
            // response as one token.
            page = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    @AfterClass
    public static void stop() throws Exception
    {
        tomcat.stop();
        tomcat.destroy();
    }

    @Test
    public void encodesTrimmedBodyAndShiftsLatin1Letters()
    {
        assertThat(page, containsString("encode: [&#72;&#105;&#32;&#65;&#98;]"));
        assertThat(page, containsString("bounds: [&#191;&#1040;&#1103;&#256;]"));
        assertThat(page, containsString("empty: []"));
    }

    @Test
    public void keepAsciiKeepsOnlyCharactersBelow127()
    {
        // Tilde is code 126 and stays literal, while 127 itself is encoded, so the cut is strictly
        // below 127.
        assertThat(page, containsString("keepAscii: [~&#127;&#1081;]"));
    }

    @Test
    public void idStoresResultInsteadOfWritingIt()
    {
        assertThat(page, containsString("id: [] then &#72;&#105;"));
    }
}
