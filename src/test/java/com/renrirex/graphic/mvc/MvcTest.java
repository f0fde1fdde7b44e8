/*
 * Checks that copying a MetaObject or a Scene keeps its content.
 */
package com.renrirex.graphic.mvc;

import static org.junit.jupiter.api.Assertions.*;

import com.renrirex.dcp.collections.Array;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.text.ResizableMultilineText;
import com.renrirex.graphic.mvc.graphicmetaobject.MetaObject;
import com.renrirex.graphic.mvc.graphicmetaobject.MetaObjectBuilder;
import com.renrirex.graphic.mvc.models.Scene;

import org.junit.jupiter.api.Test;

class MvcTest {

    @Test
    void duplicatedResizableTextKeepsItsText() {
        MetaObject text = new MetaObject();
        text.setType(MetaObjectBuilder.s_METAOBJECT_RESIZABLETEXT);
        Array points = new Array();
        points.append(new VPoint(10, 20));
        // A resizable text object is created from a single point, and then its implementation's
        // text is set directly.
        text.create(points.getItems());
        ((ResizableMultilineText) text.getImpl()).setText("wall\nheight");

        // makeSameObject must carry the multiline text into the copy's implementation.
        MetaObject copy = (MetaObject) text.makeSameObject();
        assertEquals("wall\nheight", ((ResizableMultilineText) copy.getImpl()).getText());
    }

    @Test
    void copiedSceneHoldsTheSameObjects() {
        Scene scene = new Scene();
        scene.add(new VPoint(1, 2));
        scene.add(new VPoint(3, 4));

        // Both the copy constructor and makeSame give a scene that still holds two objects.
        assertEquals(2, new Scene(scene).getCount());
        assertEquals(2, ((Scene) scene.makeSame()).getCount());
    }
}
