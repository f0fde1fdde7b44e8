package com.renrirex.core.values;

import com.renrirex.core.Compare;
import com.renrirex.core.IValue;
import com.renrirex.core.exceptions.FormatErrorException;
import com.renrirex.core.exceptions.ValueSizeException;
import com.renrirex.core.exceptions.ValueUnsupportedOperation;
import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.iterators.IIndexedIterator;
import com.renrirex.dcp.iterators.ISelfRightingIndexedIterator;
import com.renrirex.dcp.iterators.ISelfRightingIterator;
import com.renrirex.dcp.operators.AssignOperator;
import com.renrirex.dcp.operators.CloneAll;
import com.renrirex.dcp.operators.ExistOperator;
import com.renrirex.dcp.operators.IndexFilter;
import com.renrirex.dcp.operators.MaxOperator;

/**
 * <b>Titre :</b>        Table<p>
 * <b>Description :</b>  Valeur composite qui contient une table.<p>
 */
public class Table extends CompositeValue
{
  /** Constructeur par défaut. */
  public Table()
  {
  }

  /** Constructeur par défaut avec valeurs initiale. */
  public Table(IValue[][] values)
  {
    super(values);
  }

  /** Constructeur avec un modèle de ligne. */
  public Table(IValue[] model)
  {
    getModel().setValues( new IValue[][] {model} );
    setSize(0,getModel().getCCount());
  }

  /** Modifie le texte d'une cellule. */
  public void setText(int lIndex, int cIndex,String text)
  {
    // The key column goes through setValue so a duplicate key is refused. The other columns are
    // edited in place.
    if (cIndex != getColumnKey())
      super.setText(lIndex, cIndex, text);
    else
    {
      // The text is set on a copy, so a key that is refused leaves the old cell untouched.
      IValue v = (IValue)getValue(lIndex, cIndex).makeSame();
      v.setText(text);
      setValue(lIndex, cIndex, v);
    }
  }

  /** Retourne la valeur comparé à la clé et dans l'intervalle de la ligne donnée. */
  public IValue getValueByKey(IValue key, int cIndex)
  {
    int line = getKeyLine(key);

    return getValue(line, cIndex);
  }

  /** Retourne la line correspondant à la clé en paramètre dans la colonne clé */
  public int getKeyLine(IValue key)
  {
    return getKeyLine(key, getColumnKey());
  }

  /** Modifie la valeur d'une case; refuse une clé déjà présente dans la colonne clé. */
  public void setValue(int lIndex, int cIndex, IValue v)
  {
    if (cIndex != getColumnKey())
      super.setValue(lIndex, cIndex, v);
    else
    {
      IIndexedIterator key = getColumn(cIndex);

      IndexFilter f = new IndexFilter(new Object[] {new Integer(lIndex)}, key);

      // Throws before anything is stored, so a duplicate key leaves the cell as it was.
      ExistOperator ex = new ExistOperator(v, f, Compare.s_COMPARABLE);

      if (ex.isExist())
         throw new FormatErrorException("Cette clé existe déjà");

      super.setValue(lIndex, cIndex, v);
    }
  }

  /** Ajoute une ligne à la suite de la ligne donnée. */
  public void addLine(int line)
  {
    ISelfRightingIterator iter = getNewModelValues();

    // Cells are stored line by line, e.g. line 1 with 3 columns gives pos 6, the first cell of
    // line 2.
    int pos = (line + 1) * getCCount();

    boolean end = (line == getLCount() - 1);

    if (end)
    {
      iter.start();
      while(!iter.exhausted())
      {
        getArray().append(iter.getItem());
        iter.next();
      }
    }
    else
    {
      // Each cell is inserted at the same pos while walking backwards, so the new line keeps the
      // model's column order.
      iter.startAtEnd();
      while(!iter.beginning())
      {
        getArray().insert(pos, iter.getItem() );
        iter.previous();
      }
    }

    // The size is updated only after the array holds the new cells.
    setFireSize(getLCount() + 1, getCCount());

    checkSize();
  }

  /** Supprime la ligne donnée. */
  public void deleteLine(int line)
  {
    int count = getCCount();

    int pos = line * count;

    // An empty table throws; no cells are removed.
    if (getLCount() != 0)
    {
      getArray().remove(pos, count);
      setFireSize(getLCount() - 1, getCCount());
    }
    else
      throw new ValueUnsupportedOperation("La table est vide");

    checkSize();
  }

  /** Modifie l'index de la collone à supposé comme champ non nul et unique dans la table */
  public void setColumnKey(int cIndex)
  {
    // Index 0 is accepted even when the table has no columns.
    if ((cIndex != 0) && (cIndex >= getCCount()))
      throw new ValueSizeException("L'index de la colonne clé est invalide");
    else
      m_ColumnKey = cIndex;
  }

  /** Retourne l'index de la colone à supposé comme champ non nul et unique dans la table. */
  public int getColumnKey()
  {
    return m_ColumnKey;
  }

  /** Retourne une copie de la valeur du modèle sous forme d'itérateur. */
  public ISelfRightingIterator getNewModelValues()
  {
    Array model = new Array();

    model.appends(new CloneAll(getModel().getValues()));

    // The key cell of a new line is a copy of the largest key plus 1, e.g. keys 1, 4, 2 give 5.
    // The copy leaves the existing cell unchanged.
    model.setItem(getColumnKey(), getMaxKey().makeSame());

    ((IValue)model.getItem(getColumnKey())).addValue( new IntegerValue(1) );

    return (ISelfRightingIndexedIterator)model.getItems();
  }

  /** Retourne le maximum des clés de la table. */
  public IValue getMaxKey()
  {
    IValue result = null;

    // The key column gives one cell per line.
    IIndexedIterator iter = getColumn(getColumnKey());

    result = (IValue) (new MaxOperator(iter)).reduce();

    // An empty table falls back to the model's key cell, so the first line gets that key plus 1.
    if (result == null) result = getModel().getValue(0, getColumnKey());

    return result;
  }

  /** Change la dimension de la table et ajuste le modèle. */
  public void setSize(int lCount, int cCount)
  {
    // The model is rebuilt only when the column count changes; the old model values are cloned
    // into it.
    if (cCount != getCCount())
    {
      IValue oldModel = getModel();

      setInterModel( makeModel() );

      getModel().setSize(1,cCount);

      (new AssignOperator( new CloneAll(oldModel.getValues()), getModel().getValues())).apply();

      if (getModel().getCCount() != cCount)
        throw new ValueSizeException("Le modèle n'a pas le bon nombre de colonne");
    }

    super.setSize(lCount,cCount);
  }

  /** Modifie la valeur en lui appliquant une autre valeur composite. */
  public void copy(IValue value)
  {
    // m_Resizing turns off title copying and the model width check while the cells are replaced.
    // Titles are copied once afterwards.
    m_Resizing = true;
    super.copy(value);
    m_Resizing =  false;

    copyTitles(value);

    // The argument must be a Table, or this cast throws a ClassCastException.
    setInterModel( (IValue)((Table)value).getModel().makeSame() );

    checkSize();
  }

  /** Copie les titres, sauf pendant un redimensionnement. */
  public void copyTitles(IValue value)
  {
    if (!m_Resizing)
      super.copyTitles(value);
  }

  /** Modifie la valeur composite avec un tableau de valeurs. */
  public void setValues(IValue[][] values)
  {
    m_Resizing = true;
    super.setValues(values);
    m_Resizing =  false;

    if (getModel().getCCount() != getCCount())
      throw new ValueSizeException("Le modèle doit avoit le même nombre de colonne que la table");

    int i = 0;

    int count = getCCount();

    // The model is rebuilt from the defaults of line 0.
    for(i = 0; i < count; i++)
      getModel().setValue(0,i, getValue(0,i).makeDefault());

    checkSize();
  }

  /** Retourne le modèle associé à la table. */
  public IValue getModel()
  {
    return m_Model;
  }

  /** Créer un model simple */
  public IValue makeModel()
  {
    return new CompositeValue();
  }

  /** Modifie le modèle associé à la table. */
  public void setModel(IValue model)
  {
    setInterModel(model);

    // The table is resized to the model only when it has no cells. Otherwise checkSize throws if
    // the widths differ.
    if (getCCount() * getLCount() == 0)
      setSize(0, getModel().getCCount());

    checkSize();
  }

  /** Modifie le modèle associé à la table avec un tableau des forme variant. */
  public void setModel(IValue[] model)
  {
    m_Model = makeModel();
    m_Model.setValues(model);

    setModel(m_Model);
  }

  /** Modifie le modèle associé à la table. */
  protected void setInterModel(IValue model)
  {
    m_Model = model;
  }

  /** Prévient si le champ model à une conformité de la table. */
  protected void checkSize()
  {
    super.checkSize();

    // Skipped while m_Resizing is set, since the table and model widths can differ midway.
    if ((!m_Resizing) && (getModel().getCCount() != getCCount()) )
      throw new ValueSizeException("le modèle devrait avoir " + getCCount() + " colonne au lieu de " + getModel().getCCount());
  }

  //*****************************************
  // Attributs
  //*****************************************

  /** Index de la colonne clé. */
  private int m_ColumnKey = 0;

  /** Modèle associé à la table. */
  private IValue m_Model = new CompositeValue();

  /** Si le model es redimensioné */
  private boolean m_Resizing = false;
}
