/*
 * Receives resize notifications whose event source is a MetaDecorator.
 */
package com.renrirex.graphic.mvc.graphicmetaobject.event;

public interface IMetaDecoratorListener {


	void onResizePerformed(MetaDecoratorResizeEvent event);

}
