// Stand-in for owo-lib's UI Component: any element of an owo UI tree.
package io.wispforest.owo.ui.core;

public interface Component {
}
