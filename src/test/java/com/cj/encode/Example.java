/*
 * Launches an embedded Tomcat with the example folder as the root webapp, then either blocks in
 * main until shutdown or hands the started server back to tests.
 */
package com.cj.encode;

import java.io.File;
import org.apache.catalina.Context;
import org.apache.catalina.startup.Tomcat;

/**
 * Starts embedded Tomcat 9 on localhost:8080, serving
 * the example page with this library on its classpath.
 */
public class Example
{
    public static void main(String[] args) throws Exception
    {
        start(8080).getServer().await();
    }

    /**
    * Starts Tomcat over the example folder
    * on the given port, 0 for a free one
    */
    public static Tomcat start(int port) throws Exception
    {
        Tomcat tomcat = new Tomcat();
        tomcat.setBaseDir("target/tomcat");
        tomcat.setPort(port);
        // Calling getConnector creates the default connector on the set port, so the server
        // listens for HTTP.
        tomcat.getConnector();
        Context context = tomcat.addWebapp("", new File("example").getAbsolutePath());
        // The webapp's class loader delegates to this class's loader, so the page can find this
        // library on the classpath.
        context.setParentClassLoader(Example.class.getClassLoader());
        tomcat.start();
        return tomcat;
    }
}
