/*
 * One folder kind, CAMERA; FileUtils uses its name() as the folder name on disk.
 */
package com.renrolix.august.independenceday.photo_editor;

/**
 * Kinds of folder under the app's external files folder. The name is the folder's name, which
 * res/xml/provider_paths.xml shares through the FileProvider.
 */
public enum DirType {
    CAMERA
}
