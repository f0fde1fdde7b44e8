package com.renrirex.core.time;

import java.util.Calendar;

/**
 * <p>
 * Informations sur le calendrier
 * </p>
 */

public class TimeCalendar
{

   /**
    * <p>
    * Numero du jour dans le mois
    * </p>
    * @return le jour
    */

   public static String getDayNumberSt()
   {
      // Each getter reads a new Calendar in the default time zone. Successive calls can therefore
      // fall on either side of a minute or day change.
      return Integer.toString(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
   }

   /**
    * <p>
    * L'annee
    * </p>
    * @return l'annne
    */

   public static String getYearSt()
   {
      return Integer.toString(Calendar.getInstance().get(Calendar.YEAR));
   }

   /**
    * <p>
    * Les heures (0 a 23)
    * </p>
    * @return l'heure sous la forme d'une chaine
    */

   public static String getHourSt()
   {
       return Integer.toString(Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
   }

   /**
    * <p>
    * Les minutes au format MM
    * </p>
    * @return les minutes sous la forme d'une chaine
    */

   public static String getMinuteSt()
   {
      String result=null;
      int minute=Calendar.getInstance().get(Calendar.MINUTE);
      String minutest=Integer.toString(minute);
      // Pads to two digits, so 7 gives "07". Hours and days are not padded.
      if(minute<10)
         result="0"+minutest;
      else result=minutest;
      return result;
   }

   /**
    * <p>
    * Nom du mois
    * </p>
    * @return le mois sous forme de chaine
    */

   public static String getMonthName()
   {
      String result=null;
      // Calendar.MONTH is zero-based, so 0 is January. Names are lowercase French. Any value
      // outside 0 to 11 leaves null.
      int month=Calendar.getInstance().get(Calendar.MONTH);
      switch(month) {
      case 0:
         result="janvier";
         break;
      case 1:
         result="février";
         break;
      case 2:
         result="mars";
         break;
      case 3:
         result="avril";
         break;
      case 4:
         result="mai";
         break;
      case 5:
         result="juin";
         break;
      case 6:
         result="juillet";
         break;
      case 7:
         result="août";
         break;
      case 8:
         result="septembre";
         break;
      case 9:
         result="octobre";
         break;
      case 10:
         result="novembre";
         break;
      case 11:
         result="décembre";
         break;
      }
      return result;
   }
}
