/*
 * Both methods render a tree to text through the inherited appendNode, starting with an empty
 * prefix and a false flag, and return the buffer's contents.
 */
package tree.render;

import app.tree.tree.TreeNode;
import app.tree.tree.NodeSource;

public class TreeRenderer extends BasePresenter {

    /**
     * Starts from the source's root; renderNode does the same from any node it is given.
     */
    public static String renderSource(NodeSource source) {
        StringBuffer sb = new StringBuffer();
        BasePresenter.appendNode("", false, source.getRoot(), sb);
        return sb.toString();
    }

    public static String renderNode(TreeNode node) {
        StringBuffer sb = new StringBuffer();
        BasePresenter.appendNode("", false, node, sb);
        return sb.toString();
    }

}
