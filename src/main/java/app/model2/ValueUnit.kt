package app.model2

/** A unit a measured value is shown in. */
interface ValueUnit : MeasureUnit
