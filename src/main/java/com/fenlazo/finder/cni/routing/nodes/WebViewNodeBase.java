package com.fenlazo.finder.cni.routing.nodes;

import com.fenlazo.finder.cni.routing.Node;

/**
 * Instance class for web page nodes.
 */
@SuppressWarnings("PMD.AbstractClassNamingConventions")
public abstract class WebViewNodeBase implements Node {
}
