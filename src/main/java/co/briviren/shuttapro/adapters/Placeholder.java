/*
 * Declares an empty package-private class with no fields or methods.
 */
package co.briviren.shuttapro.adapters;

class Placeholder
{
}
