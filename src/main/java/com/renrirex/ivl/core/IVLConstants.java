/*
 * Collects the string keys, type names and fixed values shared by the graph code: property names,
 * object type tags, commands that create objects, named colours with their colour matrices, and
 * the allowed values for scales, font styles, line styles, shading and lighting. Every field of an
 * interface is implicitly public, static and final, so implementing classes such as IVLTools use
 * the names unqualified. The String fields are compile-time constants that get copied into the
 * classes reading them, so a changed value only takes effect once those classes are recompiled.
 */
package com.renrirex.ivl.core;

import com.renrirex.core.interfaces.IMatrixDbl;
import com.renrirex.ivl.core.uid.ColorMatrixDbl;

public interface IVLConstants {
      /**
       * Keys naming font properties; the values that follow are the accepted strings for angle and
       * weight.
       */
      String s_FONTNAME_PROPERTY  = "FontName";
      String s_FONTSIZE_PROPERTY  = "FontSize";      
      String s_FONTANGLE_PROPERTY = "FontAngle";
      String s_FONTWEIGHT_PROPERTY = "FontWeight";
      String s_FONT_LIGHT = "light";
      String s_FONT_DEMI = "demi";
      String s_FONT_BOLD = "bold";      
      String s_FONT_NORMAL = "normal";
      String s_FONT_ITALIC = "italic";
      String s_FONT_OBLIQUE = "oblique";
      /**
       * Two-entry value lists with normal first; light, demi and oblique are declared but belong
       * to neither list.
       */
      String [] s_UI_FONT_ANGLE_LIST  = {s_FONT_NORMAL, s_FONT_ITALIC};
      String [] s_UI_FONT_WEIGHT_LIST = {s_FONT_NORMAL, s_FONT_BOLD};
      
      String s_COLOR_PROPERTY = "Color";
      String s_TITLE_PROPERTY         = "Title";
      String s_TITLE_FONTNAME_PROPERTY  = "TitleFontName";
      String s_TITLE_FONTSIZE_PROPERTY  = "TitleFontSize";
      String s_TITLE_FONTSTYLE_PROPERTY = "TitleFontStyle";
      String s_TITLE_COLOR_PROPERTY   = "TitleColor";
      String s_TYPE_PROPERTY          = "Type";
      String s_COLOR_ORDER_PROPERTY  = "ColorOrder";
      String s_USER_DATA_PROPERTY    = "UserData";
      
      /**
       * The axis font name and size keys reuse the generic texts FontName and FontSize, while the
       * axis font style key has its own text, FontStyle.
       */
      String s_AXIS_FONTNAME_PROPERTY  = s_FONTNAME_PROPERTY;
      String s_AXIS_FONTSIZE_PROPERTY  = s_FONTSIZE_PROPERTY;
      String s_AXIS_FONTSTYLE_PROPERTY = "FontStyle";
      String s_AXIS_GRID_PROPERTY = "Grid";
      String s_AXIS_LIM_PROPERTY = "Lim";      
      String s_AXIS_SCALE_PROPERTY = "Scale";
      String s_AXIS_TYPE_PROPERTY = "axis";
      String s_PLOT_LINESTYLE_PROPERTY = "LineStyle";
      String s_PLOT_LINEWIDTH_PROPERTY = "LineWidth";
      String s_PLOT_TYPE_PROPERTY = "plot";      
      String s_PLOT_AXIS_PROPERTY = "Axis";      
      String s_PLOT_NAME_PROPERTY = "Name";
      String s_PLOT_MARKER_PROPERTY = "Marker";
      /**
       * Built by prefixing an axis letter to a shared suffix, so XGrid, YGrid, XLim, YLim, XScale
       * and YScale change if the base key changes; the Z keys further down follow the same
       * pattern.
       */
      String s_GRAPH2D_XGRID_PROPERTY = "X" + s_AXIS_GRID_PROPERTY;
      String s_GRAPH2D_YGRID_PROPERTY = "Y" + s_AXIS_GRID_PROPERTY;
      String s_GRAPH2D_XLIM_PROPERTY = "X" + s_AXIS_LIM_PROPERTY;
      String s_GRAPH2D_YLIM_PROPERTY = "Y" + s_AXIS_LIM_PROPERTY;
      String s_GRAPH2D_XLABEL_PROPERTY = "XLabel";
      String s_GRAPH2D_YLABEL_PROPERTY = "YLabel";
      String s_GRAPH2D_XSCALE_PROPERTY = "X" + s_AXIS_SCALE_PROPERTY;
      String s_GRAPH2D_YSCALE_PROPERTY = "Y" + s_AXIS_SCALE_PROPERTY;      
      /**
       * Type tags such as axis, plot and graph2d are lower case, unlike the capitalised property
       * keys.
       */
      String s_GRAPH2D_TYPE_PROPERTY = "graph2d";
      String s_GRAPH2D_HSCROLL = "XScroll";
      String s_GRAPH2D_VSCROLL = "YScroll";
      String s_GRAPH2D_HSYNCHRO = "XSynchro";
      String s_GRAPH2D_VSYNCHRO = "YSynchro";
      String s_GRAPH2D_PLOTS_PROPERTIES ="PlotsProperties";
      /**
       * Scroll mode values; auto has the same text as s_AUTO below, so a comparison by value
       * cannot tell them apart.
       */
      String s_GRAPH2D_SCROLL = "scroll";
      String s_STATIC_SCROLL = "static";
      String s_AUTO_SCROLL = "auto";
      
      String s_GRAPH3D_TYPE_PROPERTY = "graph3d";
      String s_GRAPH3D_COLOR_RANGE_PROPERTY = "ColorRange";
      String s_GRAPH3D_FILL_MODE_PROPERTY = "FaceColor";
      String s_GRAPH3D_MESH_MODE_PROPERTY = "EdgeColor";
      String s_GRAPH3D_COLOR_CUBE_PROPERTY = "CubeColor";
      String s_GRAPH3D_COLOR_AXES_PROPERTY = "AxesColor";
      String s_GRAPH3D_COLORMAP_PROPERTY = "Colormap";
      String s_GRAPH3D_FACE_LIGHT_PROPERTY = "FaceLighting";
      String s_GRAPH3D_EDGE_LIGHT_PROPERTY = "EdgeLighting";
      String s_GRAPH3D_ZGRID_PROPERTY = "Z" + s_AXIS_GRID_PROPERTY;      
      String s_GRAPH3D_ZLIM_PROPERTY = "Z" + s_AXIS_LIM_PROPERTY;
      String s_GRAPH3D_ZLABEL_PROPERTY = "ZLabel";
      String s_GRAPH3D_FACE_OFFSET_FACTOR = "Faceoffsetfactor";
      String s_GRAPH3D_FACE_OFFSET_BIAS = "Faceoffsetbias";      
      String s_GRAPH3D_CLIM_PROPERTY = "CLim";
      String s_GRAPH3D_CLIM_MODE_PROPERTY = "CLimMode";
      String s_GRAPH3D_CDATA_MAPPING_PROPERTY = "CDataMapping";
      String s_AMBIENT_STRENGTH_PROPERTY = "AmbientStrength";
      String s_DIFFUSE_STRENGTH_PROPERTY = "DiffuseStrength";
      String s_SPECULAR_STRENGTH_PROPERTY = "SpecularStrength";
      String s_SPECULAR_EXPONENT_PROPERTY = "SpecularExponent";
      
      String s_INFINITE_LIGHT = "Infinite";
      String s_LOCAL_LIGHT = "Local";
      String s_POSITION_PROPERTY = "Position";
      String s_STYLE_PROPERTY = "Style";
      String s_VISIBLE_PROPERTY = "Visible";

      
      /**
       * Object type tags; light has the same text as s_FONT_LIGHT, so both match the string light.
       */
      String s_PLOT3D_TYPE_PROPERTY = "plot3d";
      String s_SURFACE_TYPE_PROPERTY = "surface";
      String s_SCATTER3D_TYPE_PROPERTY = "scattergroup";
      String s_LIGHT_TYPE_PROPERTY = "light";
      String s_PATCH_TYPE_PROPERTY = "patch";
      String s_BAR_TYPE_PROPERTY = "bar";
      String s_BAR_BORDER_COLOR_PROPERTY = "BorderColor";
      String s_BAR_FILLING_COLOR_PROPERTY = "FillColor";
      /**
       * Bar axis colours use XColor and YColor, the same text as s_XCOLOR_PROPERTY and
       * s_YCOLOR_PROPERTY, and bar axis titles reuse the 2D label keys XLabel and YLabel.
       */
      String s_BAR_ABS_COlOR_PROPERTY = "XColor";
      String s_BAR_ORD_COlOR_PROPERTY = "YColor";      
      String s_BAR_ABS_TITLE_PROPERTY = s_GRAPH2D_XLABEL_PROPERTY;
      String s_BAR_ORD_TITLE_PROPERTY = s_GRAPH2D_YLABEL_PROPERTY;
      String s_BAR_ABS_FONTNAME_PROPERTY = "XFontName";
      String s_BAR_ORD_FONTNAME_PROPERTY = "YFontName";
      String s_BAR_ABS_FONTSIZE_PROPERTY = "XFontSize";
      String s_BAR_ORD_FONTSIZE_PROPERTY = "YFontSize";
      String s_BAR_ABS_FONTSTYLE_PROPERTY = "XFontStyle";
      String s_BAR_ORD_FONTSTYLE_PROPERTY = "YFontStyle";
      String s_SECTOR_TYPE_PROPERTY = "sector";
      String s_SECTOR_LEGEND_FONTNAME_PROPERTY = "LegendFontName";
      String s_SECTOR_LEGEND_FONTSIZE_PROPERTY = "LegendFontSize";
      String s_SECTOR_LEGEND_FONTSTYLE_PROPERTY = "LegendFontStyle";
      String s_SECTOR_LEGEND_FONTCOLOR_PROPERTY = "LegendFontColor";
       
      /**
       * Command names, each made of the prefix new and an object name, such as newbar for
       * histograms and newsector for sectors.
       */
      String s_NEW_HISTOGRAM = "newbar";
      String s_NEW_SECTOR    = "newsector"; 
      String s_NEW_PLOT3 = "newplot3";
      String s_NEW_SURFACE = "newsurface";
      String s_NEW_SCATTER3 = "newscatter3";
      String s_NEW_LIGHT ="newlight";
      String s_NEW_PATCH = "newpatch";
      
      String s_COLOR_BLACK_STRING    = "black";
      String s_COLOR_BLUE_STRING     = "blue";
      String s_COLOR_CYAN_STRING     = "cyan";
      String s_COLOR_GREEN_STRING    = "green";
      String s_COLOR_MAGENTA_STRING  = "magenta";
      String s_COLOR_RED_STRING      = "red";
      String s_COLOR_WHITE_STRING    = "white";
      String s_COLOR_YELLOW_STRING   = "yellow";
    
      String s_COLORMAP_HSV_PROPERTY = "Hsv";
      String s_COLORMAP_HOT_PROPERTY = "Hot";
      String s_COLORMAP_GREENRED_PROPERTY = "GreenRed";
      String s_COLORMAP_BLUERED_PROPERTY = "BlueRed";
      /**
       * Colour matrices matching the colour names above, with components from 0 to 1; all but
       * magenta use only 0 and 1. Each is one instance, created when the interface is initialised
       * and shared by all code that reads it.
       */
      IMatrixDbl s_COLORMATRIX_BLACK   = new ColorMatrixDbl( 0,    0,     0  );
      IMatrixDbl s_COLORMATRIX_BLUE    = new ColorMatrixDbl( 0,    0,     1  );
      IMatrixDbl s_COLORMATRIX_CYAN    = new ColorMatrixDbl( 0,    1,     1  );
      IMatrixDbl s_COLORMATRIX_GREEN   = new ColorMatrixDbl( 0,    1,     0  );
      IMatrixDbl s_COLORMATRIX_MAGENTA = new ColorMatrixDbl( 0.9725490196078431, 0.5019607843137255, 0.9568627450980393);
      IMatrixDbl s_COLORMATRIX_RED     = new ColorMatrixDbl( 1,    0,     0  );
      IMatrixDbl s_COLORMATRIX_WHITE   = new ColorMatrixDbl( 1,    1,     1  );
      IMatrixDbl s_COLORMATRIX_YELLOW  = new ColorMatrixDbl( 1,    1,     0  );
      
      String s_REP_LINEAR     = "linear";
      String s_REP_LOGARITHMIC = "log";
      
      /**
       * Font style values; bold and italic share their text with s_FONT_BOLD and s_FONT_ITALIC.
       */
      String s_FONTSTYLE_BOLD        = "bold";
      String s_FONTSTYLE_ITALIC      = "italic";
      String s_FONSTYLE_REGULAR      = "regular";
      String s_FONSTYLE_BOLD_ITALIC  = "bold italic";     

      /**
       * Line style codes: - solid, -- dashed, : dotted, -. dash-dot, and none for no line; none is
       * the same string as s_NONE and s_LIGHTING_NONE_PROPERTY.
       */
      String s_LINESTYLE_SOLID       = "-";
      String s_LINESTYLE_DASH        = "--";
      String s_LINESTYLE_DOT         = ":";    
      String s_LINESTYLE_DASHDOT     = "-.";
      String s_LINESTYLE_NONE        = "none";

      /**
       * Shading values are capitalised (None, Flat, Interp) while the lighting values below are
       * lower case, so a case-sensitive match must use the right set.
       */
      String s_SHADE_NONE_PROPERTY = "None";
      String s_SHADE_FLAT_PROPERTY = "Flat";
      String s_SHADE_INTERPOLATED_PROPERTY = "Interp";
      
      String s_LIGHTING_NONE_PROPERTY = "none";
      String s_LIGHTING_FLAT_PROPERTY = "flat";
      String s_LIGHTING_GOURAUD_PROPERTY = "gouraud";      
      String s_LIGHTING_PHONG_PROPERTY = "phong";
      
      /**
       * Data keys, one per coordinate or channel, plus the combined XYData and XYZData keys.
       */
      String s_XDATA = "XData";
      String s_YDATA = "YData";
      String s_ZDATA = "ZData";
      String s_CDATA = "CData";
      String s_SDATA = "SData";
      String s_XYDATA = "XYData";
      String s_XYZDATA = "XYZData";
      String s_XCOLOR_PROPERTY = "XColor";
      String s_YCOLOR_PROPERTY = "YColor";
      String s_ZCOLOR_PROPERTY = "ZColor";
      
      /**
       * General mode values; none and auto repeat the text of other constants above.
       */
      String s_DEFAULT = "default";
      String s_NONE    = "none";
      String s_MANUAL  = "manual";
      String s_AUTO    = "auto";
      String s_SCALED  = "scaled";
      String s_DIRECT  = "direct";
      String s_RENDERING = "rendering";
 
      String s_VIEW_PROPERTY = "View";
      
      /**
       * Key for the working folder; IVLTools uses it both as a system property name and as a
       * DirectoryPolicies key.
       */
      String s_VISU2D_WORKING_DIR = "com.renrirex.ivl.workingdir";


}
