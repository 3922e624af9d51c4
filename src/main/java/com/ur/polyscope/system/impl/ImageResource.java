/*
 * Serves the icons used by the system screens through static accessors. Each accessor resolves a
 * file name under one directory and caches the result. ImageLoader loads each image once, first
 * from the classpath and then from the file system, and wraps it so the icon's description holds
 * the full path; asResource turns that description back into a URL. The static block loads all
 * eight icons when the class is first used, so any that fail are logged then rather than on first
 * display.
 */
package com.ur.polyscope.system.impl;

import com.ur.lang.resources.Key;
import com.ur.util.logging.Log;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.HashMap;

import javax.imageio.ImageIO;
import javax.swing.Icon;
import javax.swing.ImageIcon;

public final class ImageResource {

  /**
   * Read by the static block below, so it must stay declared above it; while it is true, lookups
   * use /images/icons/.
   */
  private static boolean isG5 = true;
  
  static {
      if (isG5) {
          //Always try to find all images and print the one that can not be found
          tryGetImage("form-warning.png");
          tryGetImage("metal-question.png");
          tryGetImage("gtk-cancel.png");
          tryGetImage("blank_1x24.png");
          tryGetImage("power-white.png");
          tryGetImage("power-black.png");
          tryGetImage("form-information.png");
          tryGetImage("gtk-ok.png");
      }
  }
  
  
  private ImageResource() {
  }

  /*
   * Wrapper to handle G3->G5 migration
   */
  private static Icon tryGetImage(String fileName) {
    if(isG5) {
      return ImageLoader.getIconImage("/images/icons/", fileName);
    }
    return ImageLoader.getIconImage("<g3ImagesDir>", fileName);
  }

  @Key("form-warning.png")
  public static Icon formWarning() { return tryGetImage("form-warning.png"); }

  @Key("metal-question.png")
  public static Icon metalQuestion() { return tryGetImage("metal-question.png"); }

  @Key("gtk-cancel.png")
  public static Icon gtkCancel() { return tryGetImage("gtk-cancel.png"); }

  @Key("blank_1x24.png")
  public static Icon blank1x24() { return tryGetImage("blank_1x24.png"); }

  @Key("power-white.png")
  public static Icon powerWhite() { return tryGetImage("power-white.png"); }

  @Key("power-black.png")
  public static Icon powerBlack() { return tryGetImage("power-black.png"); }

  @Key("form-information.png")
  public static Icon formInformation() { return tryGetImage("form-information.png"); }

  @Key("gtk-ok.png")
  public static Icon gtkOk() { return tryGetImage("gtk-ok.png"); }
  
  public static URL asResource(Icon iconFromImageResource){
    // Works only for icons made here. The cast expects an ImageIcon, and the description is the
    // full resource path, e.g. /images/icons/gtk-ok.png.
    return ImageResource.class.getResource(((ImageIcon)iconFromImageResource).getDescription());
  }
  
  private static final class ImageLoader {
    /**
     * Keyed by file name alone, not the full path, so the first path used for a name is the one
     * kept.
     */
    private static final HashMap<String, Icon> cachedIconResources = new HashMap<>();

    static Icon getIconImage(String path, String resource) {
      if (!cachedIconResources.containsKey(resource)) {
        String resourcePath = path + resource;
        // A failed load is cached too, as an empty icon, so it is not retried.
        cachedIconResources.put(resource, new ImageIconWrapper(resourcePath, tryToLoadImage(resourcePath)));
      }

      return cachedIconResources.get(resource);
    }

    /**
     * The same string is tried first as a classpath resource and then as a file path. The file
     * path is tried only if the classpath read fails, the resource being absent included.
     */
    private static BufferedImage tryToLoadImage(String resource) {
      try {
        return ImageIO.read(ImageLoader.class.getResource(resource));
      } catch (IOException | IllegalArgumentException e1) {
        Log.warning("Failed to load image as bundle resource", e1);
      }

      try {
        return ImageIO.read(new File(resource));
      } catch (IOException e2) {
        Log.warning("Failed to load image as file '" + resource + "'.", e2);
      }

      return null;
    }

    private static class ImageIconWrapper extends ImageIcon {
      private final String name;
      private final String fullName;

      /**
       * A null image, one that could not be loaded, leaves the icon empty.
       */
      ImageIconWrapper(String fullPathToResource, BufferedImage image) {
        if (image != null) {
          setImage(image);
        }
        // Keeps the text after the last slash, e.g. /images/icons/gtk-ok.png gives gtk-ok.png; a
        // path with no slash is kept whole.
        this.name = fullPathToResource.substring(fullPathToResource.lastIndexOf('/') + 1);
        this.fullName = fullPathToResource;
      }

      @Override
      public String getDescription() {
        return fullName;
      }

      @Override
      public String toString() {
        return "ImageIcon '" + name + "'";
      }
    }

  }

}
