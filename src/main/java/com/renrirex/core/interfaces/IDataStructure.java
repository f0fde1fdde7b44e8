package com.renrirex.core.interfaces;

/** Interface to identify Matrix or Vector.
\sa IState
*/
public interface IDataStructure {
}
