package ui.common.ui;

/**
 * The item a step-based view shows (DensityUtils contract).
 */
public interface Item {
}
