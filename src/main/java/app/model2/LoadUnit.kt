/*
 * Marks units usable for loads; it adds nothing to MeasureUnit.
 */
package app.model2

interface LoadUnit : MeasureUnit {

}
