package com.mojang.brigadier.tree;

/**
 * Stand-in for Brigadier's LiteralCommandNode: what registering a command returns. In the
 * stand-in the builders are the tree's nodes, so this one holds nothing.
 */
public class LiteralCommandNode<S> {
}
