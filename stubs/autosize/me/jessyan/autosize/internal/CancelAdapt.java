// Stand-in for AndroidAutoSize (me.jessyan.autosize): the marker that an activity keeps the
// system's density instead of the adapted one. Nothing adapts densities here, so it only marks.
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
