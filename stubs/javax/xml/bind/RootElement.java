/*
 * Stand-in for the early XML binding runtime (javax.xml.bind), which no registry serves:
 * written from the callers in this project, with only the members they use.
 */
package javax.xml.bind;

/**
 * Marks a bound class whose element can stand at the root of a document.
 */
public interface RootElement
{
}
