/*
 * Stand-in for the simulation library's ResourceLoader: a list of search paths in which resources
 * are looked up, as URLs (an applet's code base) or on the class path, then by their name alone.
 */
package org.opensourcephysics.tools;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.LinkedHashSet;
import java.util.Set;

public class ResourceLoader {
  private static final Set<String> searchPaths = new LinkedHashSet<>();

  public static void addSearchPath(String path) {
    searchPaths.add(path);
  }

  /** The first place where the resource is found, or null. */
  public static URL getResource(String name) {
    for (String path : searchPaths) {
      URL url = find(path + name);
      if (url != null) return url;
    }
    return find(name);
  }

  private static URL find(String name) {
    try (InputStream in = new URL(name).openStream()) {
      return new URL(name);
    } catch (IOException exc) {
      return ResourceLoader.class.getClassLoader().getResource(name);
    }
  }
}
