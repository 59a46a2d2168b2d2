/*
 * Abstract raw Collection that is also a ServiceNumberEditorActionListener, with an empty body.
 */
package app.core;

import java.util.Collection;

import app.markers.ServiceNumberEditorActionListener;

public abstract class AbstractItemList implements Collection, ServiceNumberEditorActionListener {

}
