package com.renrirex.db.join;

import com.renrirex.db.filters.RowFilter;
import com.renrirex.db.objects.Field;
import com.renrirex.db.objects.Row;
import com.renrirex.db.objects.Table;
import com.renrirex.db.operators.RowFilterOperator;
import com.renrirex.util.Pair;

import java.util.Iterator;

/**
 * <b>Nom ::</b> MultiRelationJoinFilter<br>
 * <b>Description ::</b> Un filtre particulier qui filtre les lignes de la
 * table en fonction des valeurs conservées par la ligne courante.<br>
 * 
 * classe pour l'implantation de relations complexes entre les tables
 * lors d'une jointure.
 * Cette classe accepte un ensemble de couples de champs ( fields d'un vrow, fields de la table)
 * Il y a donc une stricte égalité entre un ensemble de valeur provenant de la ligne courante du vrow 
 * et un ensemble de fields de la table.
 * Par exeple : soit un rowset contenant les champs {a,b,c} et une table contenant les
 * fields {A, B, C, D}, cette classe permettra de lier {a, b, c} à {B, D}
 * 
 */

public class MultiRelationJoinFilter extends JoinFilter
{
  private Pair<Field, Field>[] m_Relations;
  
  public MultiRelationJoinFilter(Pair<Field, Field>... relations)
  {
    this.m_Relations = relations;
  }
  

  /**
   * Scans every row of table and keeps those whose second fields equal row's first fields, pair by
   * pair. For example, pairs (a,B) and (c,D) keep the rows where B equals a and D equals c.
   */
  public Iterator<Row> iterator(final Row row, Table table)
  {
    Row finalSrcRow = row;
    RowFilter filter = new RowFilter(){

      public boolean accept(Row currentRow)
      {
        // With no pairs every row is accepted. The first unequal pair stops the check.
        boolean result = true;
        for (Pair<Field,Field> relation: m_Relations)
        {
          result = finalSrcRow.getValue(relation.getFirst()) != null && finalSrcRow.getValue(relation.getFirst()).equals(currentRow.getValue(relation.getSecond()));
          if (!result)
          {
            break;
          }
        }
        return result;
      }};
      
      RowFilterOperator result = new RowFilterOperator(table.getRows(), filter);
    return result.iterator();
  }
  
}
