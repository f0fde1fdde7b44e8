/*
 * Static logging hub that routes each message by target name. A name registered through addTarget
 * goes to every target in its list, while a null or unregistered name goes to the single default
 * target. A name switched off with off() is dropped before any lookup, until on() is called for
 * it. The four-argument print lets each target build its own message through makeMessage, whereas
 * print with a ready ILogMessage hands the same object to every target.
 */
package com.renrirex.core.log;

import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.collections.Repository;

import java.util.HashSet;

public class Log {

    // <br><br><b>Object class variables</b><br>

    public static final String WARNING = "Warning";

    // <br><br><b>Object creation and initialization methods</b><br>

    private Log() {
    }

    // <br><br><b>Private/internal services implementation methods</b><br>

    private static Repository m_Targets = new Repository();
    /**
     * Created lazily by getDefaultTarget; after setDefaultTarget(null), a fresh DefaultLogTarget
     * is created on the next use.
     */
    private static ILogTarget m_DefaultTarget = null;
    /**
     * Names silenced by off(); as a HashSet it accepts null, so off(null) also silences messages
     * sent without a target name.
     */
    private static HashSet m_TargetsOff = new HashSet();

    // <br><br><b>Operations implementing interface methods</b><br>

    public static void print( String aMessage ) {
        print( null, null, null, aMessage );
    }

    public static void print( String aTarget, String aMessage ) {
        print( null, aTarget, null, aMessage );
    }

    public static void print( String aTarget, String aTitle, String aMessage ) {
        print( null, aTarget, aTitle, aMessage );
    }

    public static void print( Object aSource, String aTarget, String aTitle, String aMessage ) {
        // The off list is tested first, so no message object is built for a silenced name.
        if( !m_TargetsOff.contains( aTarget ) ){
            ILogMessage logMsg = null;
            Array tgts = getTargets( aTarget );
            if( tgts == null ){
                ILogTarget tgt = getDefaultTarget();
                logMsg = tgt.makeMessage( aSource, aTarget, aTitle, aMessage );
                print( tgt, logMsg );
            } else {
                int count = tgts.getCount();
                for( int i = 0; i < count; i++ ){
                    ILogTarget tgt = ( ILogTarget )tgts.getItem( i );
                    // Each target builds its own message, so different targets may format the same
                    // call differently.
                    logMsg = tgt.makeMessage( aSource, aTarget, aTitle, aMessage );
                    print( tgt, logMsg );
                }
            }
        }
    }

    public static void print( String aTarget, ILogMessage aMessage ) {
        if( !m_TargetsOff.contains( aTarget ) ){
            ILogMessage logMsg = null;
            Array tgts = getTargets( aTarget );
            if( tgts == null ){
                ILogTarget tgt = getDefaultTarget();
                print( tgt, aMessage );
            } else {
                int count = tgts.getCount();
                for( int i = 0; i < count; i++ ){
                    ILogTarget tgt = ( ILogTarget )tgts.getItem( i );
                    print( tgt, aMessage );
                }
            }
        }
    }

    public static void on( String aTarget ) {
        m_TargetsOff.remove( aTarget );
    }

    public static void off( String aTarget ) {
        m_TargetsOff.add( aTarget );
    }

    /**
     * Goes straight to the default target, skipping both the off list and the named targets.
     */
    protected static void print( ILogMessage aMessage ) {
        getDefaultTarget().processMessage( aMessage );
    }

    protected static void print( ILogTarget aTarget, ILogMessage aMessage ) {
        aTarget.processMessage( aMessage );
    }

    // <br><br><b>Operations concerning state variables</b><br>

    private static Array getTargets( String aTarget ) {
        Array result = null;
        if( aTarget != null ){
            result = ( Array )m_Targets.getItem( aTarget );
        }
        return( result );
    }

    public static void addTarget( String aTargetName, ILogTarget aTarget ) {
        Array tgts = getTargets( aTargetName );
        // The first registration of a name creates its list; from then on that name no longer
        // reaches the default target.
        if( tgts == null ){
            tgts = new Array();
            m_Targets.insert( aTargetName, tgts );
        }
        tgts.append( aTarget );
    }

    public static void setDefaultTarget( ILogTarget aTarget ) {
        // Prints a notice in French to standard output, advising the use of named targets instead;
        // the replacement takes effect anyway.
        System.out.println( "Log :: Attention changement de la cible par d\u00e9faut, utiliser en priorit\u00e9 le m\u00e9canisme des cibles" );
        m_DefaultTarget = aTarget;
    }

    public static ILogTarget getDefaultTarget() {
        if( m_DefaultTarget == null ){
            m_DefaultTarget = new DefaultLogTarget();
        }
        return( m_DefaultTarget );
    }
}
