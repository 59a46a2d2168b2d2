package com.raldelix.miclaro.controller.transactions

/**
 * The receipt's list items under the names the receipt screen uses: each row of the list is a
 * [ReceiptItem] (an item type and the item it shows); the header is the result block with the
 * logos and the success message, and each detail row holds up to four key/value pairs.
 */
typealias ReceiptItem = app.items.ItemNode
typealias HeaderItem = app.items.ResultItem
typealias RowItem = app.items.DetailRowsItem
