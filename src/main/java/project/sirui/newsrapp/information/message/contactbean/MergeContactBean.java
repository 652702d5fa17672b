/*
 * Declares an empty class with no fields or methods.
 */
package project.sirui.newsrapp.information.message.contactbean;

public class MergeContactBean {
}
