/*
 * Supplies the root node from which a tree is walked.
 */
package app.tree.tree;

/**
 * Something that holds a tree of TreeNodes.
 */
public interface NodeSource {

    TreeNode getRoot();
}
