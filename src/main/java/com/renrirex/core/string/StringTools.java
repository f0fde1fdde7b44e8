package com.renrirex.core.string;

import com.renrirex.core.IIJLObject;
import com.renrirex.core.VDebug;
import com.renrirex.dcp.collections.Array;
import com.renrirex.math.MathTools;

/**
 * Outils pour les chaines de caractères
 */
public class StringTools implements IIJLObject
{

	public IIJLObject makeSame()
	{
		return new StringTools();
	}

	public IIJLObject makeDeepSame()
	{
		return makeSame();
	}

   /**
    * <p>
    * Trouve la racine commune des chaines
    * </p>
    * @param strings La sequence des chaines
    * @return La racine commune
    */

   static public String findRoot(Array strings)
   {
      VDebug.println("StringTools::findRoot");
      StringBuffer result=new StringBuffer("");
      // Precondition: strings holds at least one String. The first item bounds the root, so the
      // result is never longer than it.
      String first=(String)strings.getItem(0);
      int length=first.length();
      int count=strings.getCount();
      int j=0;
      boolean rootFound=false;
      // Each pass tries to extend the root by one character of the first string and stops at the
      // first string that does not start with it. For example, "abc" and "abd" give "ab".
      for(int i=0;i<length && !rootFound;i++) {
         String root=result.toString()+first.charAt(i);
         for(j=0;j<count && !rootFound;j++) {
            String item=(String)strings.getItem(j);
            if(!item.startsWith(root))
               rootFound=true;
         }
         if(!rootFound)
            result.append(first.charAt(i));
      }
      return result.toString();
   }

   /**
    * <p>
    * Remplace une sequence de chaines par une autre
    * </p>
    * @param src la chaine source
    * @param pattern le pattern a remplacer
    * @param nPattern le nouveau pattern
    * @return la chaine avec les remplacements
    */

   public static String replace(String src,String pattern,String nPattern)
   {
      int index=0;
      int size=pattern.length();
      StringBuffer result=new StringBuffer(src);
      int offset=nPattern.length();
      index=result.indexOf(pattern,index);
      while(index!=-1) {
         result.replace(index,index+size,nPattern);
         // The search resumes after the inserted text, so a replacement that contains the pattern
         // is not replaced again. For example, replacing "a" with "aa" in "a" gives "aa" and
         // stops.
         index+=offset;
         index=result.indexOf(pattern,index);
      }
      return result.toString();
   }

   /**
    * <p>
    * Fait les remplacements pour creer une chaine XML
    * </p>
    * @param src la chaine source
    * @return la chaine de remplacement
    */

   public static String toXML(String src)
   {
      String result=src;
      // TOXML is read as (raw, escaped) pairs. "&" comes first, so the ampersands that later
      // entries introduce are not escaped a second time.
      for(int i=0;i<TOXML.length;i+=2) {
         result=replace(result,TOXML[i],TOXML[i+1]);
      }
      return result;
   }

   /**
    * <p>
    * Fait les remplacements depuis une chaine XML
    * </p>
    * @param src la chaine source
    * @return la chaine de remplacement
    */

   public static String fromXML(String src)
   {
      String nPattern;
      String pattern;
      StringBuffer buffer=null;
      // Reverse direction: each escaped form is turned back into its raw character, in reverse
      // table order, so "&amp;" is restored last.
      for(int i=TOXML.length-2;i>=0;i-=2) {
         pattern=TOXML[i+1];
         nPattern=TOXML[i];
         int size=pattern.length();
         int offset=nPattern.length();
         int index=0;
         // The copy is made only at the first match. When no entity occurs, src itself is
         // returned.
         if(buffer==null) {
            index=src.indexOf(pattern,index);
            if(index!=-1)
               buffer=new StringBuffer(src);
         }
         else
            index=buffer.indexOf(pattern,index);
         while(index!=-1) {
            buffer.replace(index,index+size,nPattern);
            index+=offset;
            index=buffer.indexOf(pattern,index);
         }
      }
      String result=null;
      if(buffer==null)
         result=src;
      else
         result=buffer.toString();
      return result;
   }

   /**
    * Alternating raw and escaped strings. The length must stay even because both loops read i+1.
    */
   static public String [] TOXML={"&","&amp;","\"","&quot;","<",
                                  "&lt;",">","&gt;","'","&apos;"};


   // le epsilon
   private static double eps=1.;
   /**
    * The loop ends at the first power of two for which 1+eps equals 1 in double arithmetic. For
    * IEEE doubles that is 2^-53, so eps ends at 2^-52, about 2.2e-16.
    */
   static
   {
      while(1+eps!=1)
         eps/=2.;
      // on prend 2.*eps pour etre sur
      eps*=2.;
   }


   /**
    * <p>
    * Retourne le flottant sous la forme d'une chaine
    * formatee.
    * </p>
    * @param d le nombre
    * @return le flottant
    */

   public static String format(double d)
   {
      StringBuffer buffer=new StringBuffer();
      // Five integer digits and four decimals.
      format(d,buffer,5,4);
      return buffer.toString();
   }

   public static void format(double d,StringBuffer res,int ni,int nd)
   {
       // on fait attention au signe, et on le prend positif
       boolean neg=d < 0.;
       d=Math.abs(d);

       // si le nombre est supereieur a 1
       double intp,decpar;
       if(d >= 1.) {
          // intp is the number of integer digits. For 123.4, floor(2.09+1) gives 3.
          intp=Math.floor(MathTools.log10(d)+1.);
          decpar=d-Math.floor(d);
       }
       else {
          intp=0.;
          decpar=d;
       }
       double decp=eval_decp(decpar);

       // On recado la notation
       ni = 5;
       // Whatever the caller passed, the layout always uses ni=5 and nd=4.
       nd = 4;

       // gestion du signe
       if(neg)
           res.append('-');
       else
           res.append(' ');

       double powoff=0.;

       // A value below 1 whose first significant decimal lies beyond nd is scaled to a one-digit
       // mantissa with a negative exponent. For example, 0.00001234 has decp 5, so powoff is -5
       // and the output is " 1.2340E-5".
       if(intp==0. && decp>nd) {
           intp=1.;
           powoff=-decp;
           d=d*MathTools.pow10(-powoff);
           decpar=d-Math.floor(d);
           decp=eval_decp(decpar);
       }

       // si le nombre depasse a gauche, on passe en notation scientifique
       if(intp>=ni) {
           // A value with ni or more integer digits keeps one integer digit and moves the rest
           // into the exponent. For example, 123456.7 has intp 6, which gives mantissa 1.234567
           // and exponent 5.
           powoff+=intp-1.;
           d=d*MathTools.pow10(-(intp-1.));
           decpar=decpar*MathTools.pow10(-(intp-1.));
           decpar=d-Math.floor(d);
           decp=eval_decp(decpar);
       }

       double v;
       res.append((int)Math.floor(d));

       // Decimals are written only when the fraction is non-zero and its first significant digit
       // fits in nd places. decp-1 zeros come first, then the rounded digits. For example, 1.05
       // has decp 2, so v is 500 and the output is " 1.0500".
       if(decp<=nd && decpar!=0.) {
           if(decp>0.)
               v=Math.round(decpar*MathTools.pow10(nd));
           else
               v=Math.floor(decpar*MathTools.pow10(nd));
           res.append('.');
           for(int i=0;i<decp-1.;res.append('0'),i++);
           res.append((int)v);
       }

       // on ajoute la notation scientifique
       if(powoff!=0.) {
           res.append('E');
           res.append((int)powoff);
       }
   }


   /**
    * Returns the position of the first significant decimal digit of a fraction, or 0 for 0. For
    * example, 0.05 gives 1/0.05=20 and log10 of about 1.30, so the result is 2. This method also
    * writes to standard output.
    */
   public static double eval_decp(double decpar)
   {
       double decp=0.;
       if(decpar!=0.) {
           double inverse=Math.round(1./decpar);
           double v=MathTools.log10(inverse);
           // A logarithm within eps*v of an integer counts as exact, so powers of ten such as 0.1
           // give 1 and not 2. Any other value is rounded up.
           if(Math.abs(v-Math.round(v))<eps*v) {
               System.out.println("cas 1");
               decp=Math.round(v);
           }
           else {
               System.out.println("cas 2");
               decp=Math.ceil(v);
           }
       }
       System.out.println("eval_decp : "+decpar+"->"+decp);
       return decp;
   }

   /**
    * <p>
    * Remplace les "\" et les "\n" pour verifier
    * si correspondance entre fichiers sous Windows/Unix
    * </p>
    */

   public static String toLine(String text)
   {
      String result=text;
      // Backslashes are doubled before newlines are escaped, so the backslash added for "\n" is
      // not doubled as well.
      result=replace(result,"\\","\\\\");
      result=replace(result,"\n","\\n");
      return result;
   }

   /**
    * <p>
    * Remplace les "\\" et les "\\n" par "\" et "\n"
    * si correspondance entre fichiers sous Windows/Unix
    * </p>
    */

   public static String toText(String line)
   {
      StringBuffer result=new StringBuffer();
      int count=line.length();
      result.ensureCapacity(count);
      for(int i=0;i<count;i++) {
         char c=line.charAt(i);
         if(c=='\\') {
            // A trailing lone backslash is kept as is. "\n" becomes a newline, and a backslash
            // followed by any other character yields that character. This undoes toLine.
            if(i<count-1) {
               char c1=line.charAt(i+1);
               if(c1=='n') c='\n';
               else c=c1;
               i++;
            }
         }
         result.append(c);
      }
      return result.toString();
   }

}
