/*
 * Declares SegmentCluster as a final class with no members.
 */
package com.torsadex.game.collisions;

public final class SegmentCluster {
}
