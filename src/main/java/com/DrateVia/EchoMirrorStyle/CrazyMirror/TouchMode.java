/*
 * States of the touch image view, switched by the touch and scale listeners.
 */
package com.DrateVia.EchoMirrorStyle.CrazyMirror;

enum TouchMode {
    NONE, DRAG, ZOOM, FLING, ANIMATE_ZOOM
}
