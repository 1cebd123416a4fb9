/*
 * Stand-in for the early XML binding runtime (javax.xml.bind), which no registry serves:
 * written from the callers in this project, with only the members they use.
 */
package javax.xml.bind;

/**
 * Handed to an element's structure validation; the elements here have no children to check.
 */
public class Validator
{
}
