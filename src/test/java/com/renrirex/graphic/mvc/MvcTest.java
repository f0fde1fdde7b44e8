package com.renrirex.graphic.mvc;

import static org.junit.jupiter.api.Assertions.*;

import com.renrirex.dcp.collections.Array;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.text.ResizableMultilineText;
import com.renrirex.graphic.mvc.graphicmetaobject.MetaObject;
import com.renrirex.graphic.mvc.graphicmetaobject.MetaObjectBuilder;

import org.junit.jupiter.api.Test;

class MvcTest {

    @Test
    void duplicatedResizableTextKeepsItsText() {
        MetaObject text = new MetaObject();
        text.setType(MetaObjectBuilder.s_METAOBJECT_RESIZABLETEXT);
        Array points = new Array();
        points.append(new VPoint(10, 20));
        text.create(points.getItems());
        ((ResizableMultilineText) text.getImpl()).setText("wall\nheight");

        MetaObject copy = (MetaObject) text.makeSameObject();
        assertEquals("wall\nheight", ((ResizableMultilineText) copy.getImpl()).getText());
    }
}
