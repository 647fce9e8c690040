/*
 * Empty class with no data; only its type carries meaning.
 */
package com.quamemex.fq.main.calculator.EventMessage;

public class FloatEvent {
}
