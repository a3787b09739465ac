/*
 * Children are TreeNodes themselves, so one root reaches the whole tree.
 */
package app.tree.tree;

import java.util.List;

/**
 * A node TreeRenderer prints: its label and its children.
 */
public interface TreeNode {

    String getName();

    // empty for a leaf
    List<? extends TreeNode> getChildren();
}
