/*
 * Holds a shared empty-string constant used as the default for absent text.
 */
package app.model;

/**
 * 应用常量
 */
public class AppConstants {

    public static final String EMPTY_STRING = "";
}
