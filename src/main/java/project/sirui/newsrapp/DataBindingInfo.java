/*
 * Empty class with no fields or methods; only its name exists.
 */
package project.sirui.newsrapp;

public class DataBindingInfo {
}
