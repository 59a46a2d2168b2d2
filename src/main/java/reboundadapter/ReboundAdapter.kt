package reboundadapter

/** The label/value rows adapter of the outage report details, under the name its screen uses. */
typealias ReboundAdapter = app.outage.adapter.OutageDetailsAdapter
