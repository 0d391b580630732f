package app.model2

/** A unit whose values scale into a larger or smaller unit of its family. */
interface ScalableUnit : MeasureUnit
