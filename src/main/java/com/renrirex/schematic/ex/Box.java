package com.renrirex.schematic.ex;

import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.dcp.iteratortools.Concatenate;
import com.renrirex.graphic.core.IBound;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.schematic.ex.event.IItemListener;
import com.renrirex.schematic.ex.event.ItemEvent;
import com.renrirex.schematic.ex.layout.BoxLayout;
import com.renrirex.schematic.ex.layout.ItemLayout;

/** Classe qui definit une boite avec des connecteurs
 **/
public abstract class Box extends Item implements IItemListener {

  /** Constructeur par defaut
   **/
  public Box() {
		// Exactly five control points are built, indexed LL, UL, UR, LR, CENTER (0 to 4).
		// getFavoriteCtrlPoint and dolayout rely on that count and order. An override of
		// makeCtrlPoint runs here, before the subclass's own field initializers.
		int max = 5;

		for (int i = 0; i < max; i++) {
			CtrlPoint point = makeCtrlPoint();
			m_CtrlPoint.append(point);
			// The box listens to each of its points, so events on them reach onEvent and trigger a
			// layout recalc.
			point.addItemListener(this);
		}
	}

  /**  Recupere le nom de cet objet
   * @return Nom de cet obejt
   **/
  public String getName() { return "Box"; }

  /**	Indique si la boite est eleve
   * @return <code>false</code>
   **/
  public boolean isHighlighted() { return false; }

  /**	Indique si la boite n'est pas borne a une autre forme geometrique
   * @return <code>true</code> = boite bornee
   **/
  public boolean isBounded() { return true; }

  /**  Recupere tous les connecteurs de la boite (Entree + Sortie)
   * @return tous les connecteur de la boite
   **/
  public IIterator getAllConnectors() {
		// Inputs come before outputs. Both getters create an empty Array when none is set, so
		// neither part is ever null.
		Concatenate result = new Concatenate();
		result.add(getInputs().getItems());
		result.add(getOutputs().getItems());
    return result;
	}

  /**	Recupere la collection de connecteurs d'entree de la boite
   * @return les connecteurs d'entre de la boite
   **/
	public Array getInputs() {
		// Lazy creation: after setInputs(null), the next read returns a fresh empty Array.
		if (m_Inputs == null)
			m_Inputs = new Array();
		return m_Inputs;
	}

  /**	Recupere la collection de connecteurs de sortie de la boite
   * @return les connecteurs de sortie de la boite
   **/
	public Array getOutputs() {
		if (m_Outputs == null)
			m_Outputs = new Array();
		return m_Outputs;
	}

  /**	Modifie la collection des connecteurs d'entre de la boite
   * @param inputs Collection des connecteurs d'entre
   **/
	public void setInputs(Array inputs) {
		m_Inputs = inputs;
	}

  /**	Modifie la collection des connecteurs de sortie de la boite
   * @param outputs Collection des connecteurs de sortie
   **/
	public void setOutputs(Array outputs) {
		m_Outputs = outputs;
	}

  /**	Modifie la taille de la marge aoutour des connecteurs
   * @param gap la marge entre les connecteurs
   **/
	public void setBorderGap(double gap) {
		getBoxLayout().setBorderGap(gap);
	}

  /**	Recupere la taille de la marge
   * @return taille de la marge entree les connecteur
   **/
	public double getBorderGap() {
		return getBoxLayout().getBorderGap();
	}

  /**	Modifie le mode de d'affichage de cette boite
   * @param mode Mode d'affichage
   **/
	public void setMode(int mode) {
		getBoxLayout().setMode(mode);
	}

  /**	Recupere le mode d'affichge de cette boite
   * @return Mode d'affichage de cette boite
   **/
	public int getMode() {
		return getBoxLayout().getMode();
	}

  /** Factory pour la creation des points de controle de cette boite
   * @return Point de controle
   **/
	public CtrlPoint makeCtrlPoint() {
		return new CtrlPoint();
	}

  /** Factory pour la creation du layout de cette boite
   * @return Layout de la boite
   **/
	public ItemLayout makeLayout() {
		return new BoxLayout(this);
	}

	/** Recupere le layout associe a cette boite
	 * @return layout de cette boite
	 **/
	public BoxLayout getBoxLayout() {
		// The layout must be a BoxLayout, as makeLayout creates. A subclass returning another
		// ItemLayout makes this cast throw ClassCastException.
		return (BoxLayout)super.getLayout();
	}

  /** Recupere la collection des points de controle de la boite
   * @return points de controle de la boite
   **/
	public Array getCtrlPoints() {
		return m_CtrlPoint;
	}

  /** Recupere un point de controle de la boite
   * @param i Indice du point de controle
   * @return point de controle de la boite
   **/
	public CtrlPoint getPoint(int i) {
		return (CtrlPoint)m_CtrlPoint.getItem(i);
	}

  /** Recupere tous les points de controle prncipaux de cette boite
   * @return Iterateur sur les points de controle de cette boite
   **/
	public IIterator getAllCtrlPoints() {
		return getCtrlPoints().getItems();
	}

  /** Recupere le premier point de controle de la boite dans la zone
   * @param zone Zone ou rechercher les points
   * @return point de controle de la boite, ou null
   **/
	public CtrlPoint getFavoriteCtrlPoint(IBound zone) {
		CtrlPoint result = null;

		// Points are scanned in index order, so a corner wins over CENTER when the zone covers
		// several. The bound 5 matches the count built in the constructor.
		for (int i = 0; result == null && i < 5; i++)
			if (getPoint(i).intersect(zone))
				result = getPoint(i);

		return result;
	}

  /**  Recalcul la position des ses connecteurs d'entree et detre par rapport e la zone
   * de clipping specifie
   * @param bound Nouvelle zone de clipping
   **/
  public void recalc(IBound bound) {
		// The current connector arrays are pushed into the layout before recalc, so arrays
		// replaced through setInputs or setOutputs are the ones laid out.
		getBoxLayout().setInputs(getInputs());
		getBoxLayout().setOutputs(getOutputs());
		getBoxLayout().recalc(bound);
	}

  /**
   * @return true : La boite peut se deplacer si un de ses points
   * de controle est la source de l'evenement.
   **/
	public boolean onCanMove(ItemEvent event) {
		boolean result = false;

		// A move is allowed only when the event comes from one of this box's own control points.
		if (getCtrlPoints().hasItem(event.getSource()))
			result = true;

		return result;
	}

  /**
   * @return false : La boite ne peut pas etre redimensionnee.
   **/
	public boolean onCanResize(ItemEvent event) {
		// Resizing is refused whatever the source of the event.
		boolean result = false;
		if (getCtrlPoints().hasItem(event.getSource()))
			result = false;

		return result;
	}

	/** Evenement de deplacement sur un des points de controle
	 * @param event Evenement
	 **/
	public void onMove(ItemEvent event) {
		// Ajuste la position de la zone de clipping en fonction de la
		// position du curseur souris
		getBoxLayout().recalc(event);
	}

	/** Evenement de redimensionnement sur un des cotes
	 * @param event Evenement
	 **/
	public void onResize(ItemEvent event) {
		throw new UnsupportedOperationException("Method onResize() not yet implemented.");
	}

	/**	Retourne la position relative du centre de gravite de l'objet
	 * en fonction de la zone de clipping.
	 * @return point representant le centre de gravite
	 **/
	public VPoint gravityCenter() {
		// Each coordinate is floored. For example, (12.7, -3.2) becomes (12, -4).
		VPoint result = super.gravityCenter();

		result.setX(Math.floor(result.getX()));
		result.setY(Math.floor(result.getY()));
		return result;
	}

  /** Methode appelee par les points de controles pour notifier cette
   * boite d'un evenement sur ces points de controle
   * @param event Evenement associe au objet
   **/
	public void onEvent (ItemEvent event)  {
		getBoxLayout().recalc(event);
	}

  /**  Equivalent du recalc, mais en public et inverser Box dim->Borne.
   * Lance sur le sommet central, l'algo de layout sur la box.
   **/
	public void dolayout() {
		// Index 4 is CENTER. Setting its highlight to its current value with apply = true sends an
		// event to its listeners, this box included, which reruns the layout without moving
		// anything.
		CtrlPoint centerPoint = (CtrlPoint)getCtrlPoints().getItem(4);
		centerPoint.setHighlight(centerPoint.getHighlight(), true);
	}

  public void deleteUI() {
  }

  /** Deconnecte tous les connecteurs de cette boite et des
   * connecteurs auxquels elle est connectee
   **/
	public void disconnectAll() {
		IIterator iter = getAllConnectors();
		// disconnect(true) also clears the peer connector's side.
		for (iter.start(); !iter.exhausted(); iter.next())
			((Connector)iter.getItem()).disconnect(true);
	}
  
  /** Permet de recuperer les objets auxquels est connecte
   * directement cette boite
   * @return les objets auxquels est directement connecte cette boite
   **/
  public Array getDirectDependantLinks() {
		Array result = new Array();
		IIterator iter = getAllConnectors();

    for (iter.start(); !iter.exhausted(); iter.next()) {
			Connector c = (Connector)iter.getItem();
      // Only connected connectors count, and the peer's owner must be a Link or the cast throws. A
      // link attached to two connectors of this box is appended twice.
      if (c.isConnected()) result.append((Link)c.getConnected().getOwner());
		}

		return result;
	}
  
	/** Collections des connecteurs d'entree
	 **/
	private Array m_Inputs = null;

	/**	Collections des connecteurs de sortie
	 **/
	private Array m_Outputs = null;

	/**	Collection des points de controle
	 **/
	private Array m_CtrlPoint = new Array();

	/**	Indice du connecteur gauche bas
	 **/
	public static final int LL = 0;

	/**	Indice du connecteur gauche haut
	 **/
	public static final int UL = 1;

	/**	Indice du connecteur droit haut
	 **/
	public static final int UR = 2;

	/**	Indice du connecteur droit bas
	 **/
	public static final int LR = 3;

	/**	Indice du connecteur central
	 **/
	public static final int CENTER = 4;
}
