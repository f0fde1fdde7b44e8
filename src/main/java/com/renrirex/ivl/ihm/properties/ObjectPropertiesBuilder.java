package com.renrirex.ivl.ihm.properties;

import com.renrirex.graphic.core.AObject;
import com.renrirex.graphic.core.style.Style;
import com.renrirex.graphic.core.style.TFontEx;
import com.renrirex.ihm.ex.properties.core.GroupProperty;
import com.renrirex.ihm.ex.properties.core.IProperty;
import com.renrirex.ihm.ex.properties.core.Property;
import com.renrirex.ivl.core.graphic.GraphObject;
import com.renrirex.ivl.core.graphic.OMSTextObject;
import com.renrirex.ivl.core.graphic.PlotMarker;
import com.renrirex.ivl.core.graphic.cursor.PlotCursor;
import com.renrirex.ivl.core.graphic.plot.Plot;
import com.renrirex.ivl.core.graphic.style.CloseStyle;
import com.renrirex.ivl.core.graphic.style.OpenStyle;

/**
 * Description:
 *                Classe gerant la mise a jour des proprietes des objets
 *                Il s'agit de la meme classe qui sert a la generation
 *                des proprietes.
 */
public class ObjectPropertiesBuilder {

  /**
   * Constructeur
   * @param mng ObjectPropertiesManager
   */
  public ObjectPropertiesBuilder(ObjectPropertiesManager mng)
  {
    super();
    setObjPropMng(mng);
  }

  /**
   * Construction d'un sous-arbre associe a l'objet
   * @param aObj AObject
   * @return GroupProperty
   */
  public GroupProperty makeProperty(AObject aObj)
  {
    // Stays null for GraphObject types other than 0, 3, 4, 5 and 8, and for objects that are
    // neither GraphObject nor Plot. The manager still adds that null.
    GroupProperty result=null;

    if (aObj instanceof GraphObject)
    // Il s'agit de donnees graphiques n'apparaissant pas sur une courbe
    {
      int typeObj=((GraphObject)aObj).getType();
      switch (typeObj)
      {
        case 4 : // ligne
          result=makeLigneProp((GraphObject)aObj);
          break;
        case 5 : // fleche
          result=makeArrrowProp((GraphObject)aObj);
          break;
        case 0 : // rectangle
          result=makeRectangleProp((GraphObject)aObj);
          break;
        case 3 : // ellipse
          result=makeEllipseProp((GraphObject)aObj);
          break;
        case 8 : // texte redimensionnable
          result=makeResizeText((GraphObject)aObj);
          break;
      }
    }
    else
      if (aObj instanceof Plot)
      {
        result=makePlotProp((Plot)aObj);
      }
    return result;
  }

  /**
   * Cle de la propriete
   * @return String
   */
  private String getPropertyKey()
  {
    // Keys run PROP0, PROP1 and so on. The counter is never reset, so the keys are unique for the
    // builder's lifetime.
    String result=S_PROPERTY_KEY+m_PIndex;
    m_PIndex++;
    return result;
  }

  /**
   * Cle unique associee a l'objet.
   * La cle permet d'acceder rapidement a la propriete
   * @return String
   */
  private String getObjectKey()
  {
    // Keys run OBJ0, OBJ1 and so on, in creation order. ObjectPropertiesManager counts them again
    // from 0 when applying, and m_OIndex is never reset. The keys therefore match only on this
    // builder's first build, and only if both walks meet the objects in the same order.
    String result=S_OBJECT_KEY+m_OIndex;
    m_OIndex++;
    return result;
  }

  /**
   * Construction pour un rectangle
   * @param rect GraphObject
   * @return GroupProperty
   */
  private GroupProperty makeRectangleProp(GraphObject rect)
  {
    GroupProperty gp=null;

    // getNodeText numbers objects from 1, so the first label is "Objet 1 (Rectangle)". Plots do
    // not use this counter.
    gp=new GroupProperty(getObjectKey(),getNodeText()+" (Rectangle)");
    // The insertion order fixes the item indexes read back by the set methods. Here the style is
    // item 0.
    m_ObjPropMng.addProperty(new Property(getPropertyKey(),"Style",
                                          new CloseStyle(rect.getRealStyle())),gp);
    return gp;
  }

  /**
   * Construction pour une ellipse
   * @param ell GraphObject
   * @return GroupProperty
   */
  private GroupProperty makeEllipseProp(GraphObject ell)
  {
    GroupProperty gp=null;
    gp=new GroupProperty(getObjectKey(),getNodeText()+" (Ellipse)");
    m_ObjPropMng.addProperty(new Property(getPropertyKey(),"Style",
                                          new CloseStyle(ell.getRealStyle())),gp);
    return gp;
  }

  /**
   * Construction pour une ligne
   * @param ligne GraphObject
   * @return GroupProperty
   */
  private GroupProperty makeLigneProp(GraphObject ligne)
  {
    GroupProperty gp=null;

    gp=new GroupProperty(getObjectKey(),getNodeText()+" (Ligne)");
    m_ObjPropMng.addProperty(new Property(getPropertyKey(),"Style",
                                          new OpenStyle(ligne.getRealStyle())),gp);
    return gp;
  }

  /**
   * Construction pour une fleche
   * @param arrow GraphObject
   * @return GroupProperty
   */
  private GroupProperty makeArrrowProp(GraphObject arrow)
  {
    GroupProperty gp=null;

    gp=new GroupProperty(getObjectKey(),getNodeText()+" (Fleche)");
    m_ObjPropMng.addProperty(new Property(getPropertyKey(),"Style",
                                          new OpenStyle(arrow.getRealStyle())),gp);
    return gp;
  }

  /**
   * Construction pour un texte redimensionnable
   * @param rt GraphObject
   * @return GroupProperty
   */
  private GroupProperty makeResizeText(GraphObject rt)
  {
    GroupProperty gp=null;

    gp=new GroupProperty(getObjectKey(),getNodeText()+" (Texte)");
    // The implementation must be an OMSTextObject, or the cast throws ClassCastException.
    OMSTextObject resizText=(OMSTextObject)rt.getImpl();
    m_ObjPropMng.addProperty(new Property(getPropertyKey(),"Style",
                                          new CloseStyle(rt.getRealStyle())),gp);
    // The font and text colour become item 1, which setResizeTextProp reads back as a TFontEx.
    m_ObjPropMng.addProperty(new Property(getPropertyKey(),"Police de caracteres",
                                          new TFontEx(resizText.getFont().getFont(),
                                          resizText.getRealTextColor().convertToJava())),gp);
    return gp;
  }

  /**
   * Construction d'un sous-arbre pour une courbe
   * @param plot Plot
   * @return GroupProperty
   */
  private GroupProperty makePlotProp(Plot plot)
  {
    //Nom
    GroupProperty gp=null;

    // Items are added in this order: 0 name, 1 style, 2 marker, 3 cursor. setPlotProp reads them
    // by these positions, so reordering here breaks it.
    gp=new GroupProperty(getObjectKey(),plot.getName()+" (Courbe)");
    m_ObjPropMng.addProperty(new Property(getPropertyKey(),"Nom",plot.getName()),gp);
    //Style
    m_ObjPropMng.addProperty(new Property(getPropertyKey(),"Style",
                                          new OpenStyle(plot.getRealStyle())),gp);
    //Marqueurs
    m_ObjPropMng.addProperty(new Property(getPropertyKey(),"Marqueurs",
                                          new PlotMarker(plot.getMarkerType())),gp);
    //Curseurs
    m_ObjPropMng.addProperty(new Property(getPropertyKey(),"Curseurs",
                                          new PlotCursor(plot.getCursorType())),gp);
    return gp;
  }

  /**
   * Attribution des proprietes à l'objet
   * @param aObj AObject
   * @param gp GroupProperty
   */
  public void setObjectProperties(AObject aObj,GroupProperty gp)
  {
    // GraphObject types without a case are left untouched.
    if (aObj instanceof GraphObject)
    {
      int objType=((GraphObject)aObj).getType();
      switch (objType)
      {
        case 0 : // rectangle
          setRectangleProp((GraphObject)aObj,gp);
          break;

        case 3 : // ellipse
          setEllipseProp((GraphObject)aObj,gp);
          break;

        case 4 : // ligne
          setLigneProp((GraphObject)aObj,gp);
          break;

        case 5 : // fleche
          setArrrowProp((GraphObject)aObj,gp);
          break;

        case 8 : // texte redimensionnable
          setResizeTextProp((GraphObject)aObj,gp);
          break;
      }
    }
    else
    {
      // Every object that is not a GraphObject is cast to Plot. Any other AObject throws
      // ClassCastException.
      setPlotProp((Plot)aObj,gp);
    }
  }

  /**
   * Initialisation des proprietes pour un rectangle
   * @param go GraphObject
   * @param gp GroupProperty
   */
  private void setRectangleProp(GraphObject go,GroupProperty gp)
  {
    // Item 0 is the style added by makeRectangleProp.
    go.setRealStyle((Style)((IProperty)gp.getItem(0)).getValue());
  }

  /**
   * Initialisation des proprietes pour une ellipse
   * @param go GraphObject
   * @param gp GroupProperty
   */
  private void setEllipseProp(GraphObject go,GroupProperty gp)
  {
    go.setRealStyle((Style)((IProperty)gp.getItem(0)).getValue());
  }

  /**
   * Initialisation des proprietes pour une ligne
   * @param go GraphObject
   * @param gp GroupProperty
   */
  private void setLigneProp(GraphObject go,GroupProperty gp)
  {
    go.setRealStyle((Style)((IProperty)gp.getItem(0)).getValue());
  }

  /**
   * Initialisation des proprietes pour une fleche
   * @param go GraphObject
   * @param gp GroupProperty
   */
  private void setArrrowProp(GraphObject go,GroupProperty gp)
  {
    go.setRealStyle((Style)((IProperty)gp.getItem(0)).getValue());
  }

  /**
   * Initialisation des proprietes d'un texte redimensionnable
   * @param go GraphObject
   * @param gp GroupProperty
   */
  private void setResizeTextProp(GraphObject go,GroupProperty gp)
  {
    OMSTextObject txt=(OMSTextObject)go.getImpl();
    // The same style is applied to both the graphic object and its text implementation.
    go.setRealStyle((Style)((IProperty)gp.getItem(0)).getValue());
    txt.setRealStyle((Style)((IProperty)gp.getItem(0)).getValue());
    txt.setFont((TFontEx)((IProperty)gp.getItem(1)).getValue());
    // This runs after setFont and setRealStyle, so the update uses the text's clipping area with
    // the new font and style in place.
    txt.getRoot().update(txt.clippingArea().dup().getPoints());
  }

  /**
   * Initialisation des proprietes d'une courbe
   * @param p Plot
   * @param gp GroupProperty
   */
  private void setPlotProp(Plot p,GroupProperty gp)
  {
    IProperty prop=null;

    prop=(IProperty)gp.getItem(0);
    // The name is applied first so that the node label is rebuilt with the new name, using the
    // same " (Courbe)" suffix as makePlotProp.
    p.setName((String)prop.getValue());
    gp.setText(p.getName()+" (Courbe)");
    p.setRealStyle((Style)((IProperty)gp.getItem(1)).getValue());
    p.setMarkerType(((PlotMarker)((IProperty)gp.getItem(2)).getValue()).getType());
    p.setCursorType(((PlotCursor)((IProperty)gp.getItem(3)).getValue()).getType());
  }


  /**
   * Attribue le gestionnaire d'objet
   * @param opm ObjectPropertiesManager
   */
  private void setObjPropMng(ObjectPropertiesManager opm)
  {
    m_ObjPropMng=opm;
  }

  /**
   * Cette methode indique le nom de visualisation du resultat
   * @return String
   */
  private String getNodeText()
  {
    // The counter is incremented before use, so the first label is "Objet 1".
    String result="Objet ";
    m_Index++;
    result+=m_Index;
    return result;
  }

  // Index utilise pour la generation des proprietes
  private int m_PIndex=0;
  // Index utilise pour la generation des objets
  private int m_OIndex=0;
  // Index gerant l'affichage des noms d'objets
  private int m_Index=0;
  // Reference au gestionnaire d'objet associe
  private ObjectPropertiesManager m_ObjPropMng=null;
  /**
   * Prefix shared with ObjectPropertiesManager.getObjectKey. Changing it breaks the key lookup
   * when properties are applied.
   */
  public final static String S_OBJECT_KEY="OBJ";
  public final static String S_PROPERTY_KEY="PROP";
}
